/*
 * Acts as a one-argument callback whose kind, fixed by the constructor used, selects one of two
 * handlers. The QuickDialActivity form takes the index picked in a contact's option menu and
 * either edits the voice name or applies the contact's name with no label or with one of the
 * offered labels. The TranslationOverlayService form takes a screen capture, looks for an icon to
 * the right of each silent row, samples background colours around each laid-out item, recycles the
 * bitmap and posts both results to the service's main handler. data, items and index hold
 * different things for each kind.
 */
package unnamed;

import kotlin.Unit;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;

import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.TranslationOverlayService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class ResultHandler implements Invokable {
    public final int kind;
    public final ContextWrapper context;
    public final Object data;
    public final int index;
    public final List items;

    public ResultHandler(QuickDialActivity activity, Contact target, int slot, List options) {
        kind = 0;
        context = activity;
        data = target;
        index = slot;
        items = options;
    }

    public ResultHandler(TranslationOverlayService service, ArrayList silentTasks, List tasks, int generation) {
        kind = 1;
        context = service;
        data = silentTasks;
        items = tasks;
        index = generation;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The value is the picked menu index: 0 edits the voice name, 1 applies the name
                // with no label key, and any higher index maps to options[i - 2], so i = 3 uses
                // the second option's key.
                int i = (Integer) value;
                QuickDialActivity activity = (QuickDialActivity) this.context;
                Contact c = (Contact) this.data;
                int slot = this.index;
                List options = this.items;
                if (i == 0) {
                    String voiceLabel = c.voiceName;
                    // The voice-name editor is prefilled with the formatted voice name, or with an
                    // empty string when the contact has none.
                    activity.editVoiceName(c, voiceLabel != null ? NameFormatter.format(voiceLabel) : "");
                } else if (i == 1) {
                    NameFormatter.applyName(activity, slot, c.number, null, c.name);
                    activity.renderEntries();
                } else {
                    List labels = NameFormatter.labels;
                    NameFormatter.applyName(activity, slot, c.number, ((Label) options.get(i - 2)).key, c.name);
                    activity.renderEntries();
                }
                return Unit.INSTANCE;

            default:
                Bitmap screen = (Bitmap) value;
                TranslationOverlayService service = (TranslationOverlayService) this.context;
                ArrayList silentTasks = (ArrayList) this.data;
                List tasks = this.items;
                int generation = this.index;
                // When the service has stopped, a capture that did arrive is recycled and nothing
                // is posted.
                if (service.running) {
                    // A null capture while running posts a ResultPoster for the tasks instead of
                    // sampling anything.
                    if (screen == null) {
                        service.mainHandler.post(new ResultPoster(service, tasks, 0));
                        return Unit.INSTANCE;
                    }
                    // captureTime is taken once and shared by every BgSample and by the posted
                    // OverlayUpdate.
                    long captureTime = SystemClock.uptimeMillis();

                    // The map starts with 16 slots, or with MapUtils.capacityFor's hint for the
                    // number of silent tasks when that is larger.
                    int playIconMapCapacity = 16;
                    int capacityHint = MapUtils.capacityFor(CollectionUtils2.sizeOf(silentTasks));
                    if (capacityHint >= playIconMapCapacity) {
                        playIconMapCapacity = capacityHint;
                    }
                    LinkedHashMap playIconLeftByKey = new LinkedHashMap(playIconMapCapacity);
                    int taskCount = silentTasks.size();
                    for (int taskIndex = 0; taskIndex < taskCount; taskIndex++) {
                        TranslationHit task = (TranslationHit) silentTasks.get(taskIndex);
                        String rowKey = TranslationOverlayService.buildItemKey(task);
                        Rect hitBounds = task.rect;

                        // scan right of the row for a grey circle with a bright mark inside
                        int playIconLeft = Integer.MAX_VALUE;
                        int rowCenterY = hitBounds.centerY();
                        if (rowCenterY >= 0 && rowCenterY < screen.getHeight()) {
                            int rowRight = hitBounds.right;
                            // The scan starts 2 px right of the row and stops before 100 px past
                            // it or 40 px from the bitmap's right edge; with right = 500 on a 1080
                            // px wide capture it covers x 502 to 599.
                            int scanLimit = Math.min(rowRight + 100, screen.getWidth() - 40);
                            for (int x = rowRight + 2; x < scanLimit; x++) {
                                if (TranslationOverlayService.isGreyPixel(screen, x, rowCenterY)) {
                                    int greyRun = 0;
                                    boolean hasBright = false;
                                    // At each grey pixel a 36 px window is checked: it needs at
                                    // least 18 grey pixels and at least one pixel whose red and
                                    // green are both above 176.
                                    for (int dx = 0; dx < 36; dx++) {
                                        int sampleX = x + dx;
                                        if (TranslationOverlayService.isGreyPixel(screen, sampleX, rowCenterY)) {
                                            greyRun++;
                                        }
                                        // The x is clamped to the last column so getPixel stays
                                        // inside the bitmap when the window runs past the right
                                        // edge.
                                        int sampledPixel = screen.getPixel(Math.min(sampleX, screen.getWidth() - 1), rowCenterY);
                                        if (Color.red(sampledPixel) > 176 && Color.green(sampledPixel) > 176) {
                                            hasBright = true;
                                        }
                                    }
                                    int checkX = x + 18;
                                    // Grey pixels 13 px above and below the centre line at the
                                    // window's middle (x + 18) are also required; the first x
                                    // passing every check is stored as the icon's left edge.
                                    if (greyRun >= 18 && hasBright && TranslationOverlayService.isGreyPixel(screen, checkX, rowCenterY - 13) && TranslationOverlayService.isGreyPixel(screen, checkX, rowCenterY + 13)) {
                                        playIconLeft = x;
                                        break;
                                    }
                                }
                            }
                        }
                        playIconLeftByKey.put(rowKey, Integer.valueOf(playIconLeft));
                    }

                    HashMap sampledColorsByKey = new HashMap();
                    // Background colours are sampled just outside each laid-out item and split
                    // into left and right sample lists.
                    for (LayoutPair taskWithLayout : (List<LayoutPair>) tasks) {
                        ItemLayoutInfo layoutInfo = taskWithLayout.layout;
                        Rect layoutBounds = layoutInfo.bounds;
                        int width = screen.getWidth();
                        int height = screen.getHeight();
                        ArrayList leftSamples = new ArrayList();
                        ArrayList rightSamples = new ArrayList();
                        int sampleStep;
                        // Gravity 2 samples the middle half of the item's height every 2 px, at x
                        // offsets stepping by 2 from 2 up to CompatUtils.lastProgressionValue(2,
                        // 6, 2) outside the left and right edges.
                        if (layoutInfo.gravity == 2) {
                            int startY = layoutBounds.centerY() - (layoutBounds.height() / 4);
                            int endY = layoutBounds.centerY() + (layoutBounds.height() / 4);
                            // Each loop runs only when its start is not past the last progression
                            // value, and stops when it reaches that value exactly.
                            int lastY = CompatUtils.lastProgressionValue(startY, endY, 2);
                            if (startY <= lastY) {
                                while (true) {
                                    int lastX = CompatUtils.lastProgressionValue(2, 6, 2);
                                    if (2 <= lastX) {
                                        int x2 = 2;
                                        while (true) {
                                            Integer leftPixel = TranslationOverlayService.pixelAt(width, height, screen, layoutBounds.left - x2, startY);
                                            if (leftPixel != null) {
                                                leftSamples.add(leftPixel);
                                            }
                                            Integer rightPixel = TranslationOverlayService.pixelAt(width, height, screen, (layoutBounds.right + x2) - 1, startY);
                                            if (rightPixel != null) {
                                                rightSamples.add(rightPixel);
                                            }
                                            if (x2 == lastX) {
                                                break;
                                            }
                                            x2 += 2;
                                        }
                                    }
                                    if (startY == lastY) {
                                        break;
                                    }
                                    startY += 2;
                                }
                            }
                        } else {
                            // Other gravities sample every 3 px across the item's width, at 3 and
                            // 5 px above its top and 2 and 4 px below its bottom; columns left of
                            // the centre feed the left list, the rest the right list.
                            int midX = layoutBounds.centerX();
                            int startX = layoutBounds.left;
                            int endX = layoutBounds.right;
                            sampleStep = 3;
                            int lastX2 = CompatUtils.lastProgressionValue(startX, endX, sampleStep);
                            if (startX <= lastX2) {
                                while (true) {
                                    int[] yOffsets = {layoutBounds.top - 3, layoutBounds.top - 5, layoutBounds.bottom + 2, layoutBounds.bottom + 4};
                                    for (int offsetIndex = 0; offsetIndex < 4; offsetIndex++) {
                                        Integer sampledPixel = TranslationOverlayService.pixelAt(width, height, screen, startX, yOffsets[offsetIndex]);
                                        // pixelAt can return null, and such samples are dropped.
                                        if (sampledPixel != null) {
                                            if (startX < midX) {
                                                leftSamples.add(sampledPixel);
                                            } else {
                                                rightSamples.add(sampledPixel);
                                            }
                                        }
                                    }
                                    if (startX == lastX2) {
                                        break;
                                    }
                                    startX += sampleStep;
                                }
                            }
                        }
                        // The left median falls back to the right samples and the right median
                        // falls back to the left colour, so one usable side is enough; with no
                        // samples on either side the item gets no entry.
                        Integer leftMedian = TranslationOverlayService.medianColor(leftSamples);
                        if (leftMedian == null) {
                            leftMedian = TranslationOverlayService.medianColor(rightSamples);
                        }
                        BgSample backgroundSample = null;
                        if (leftMedian != null) {
                            int leftColor = leftMedian.intValue();
                            Integer rightMedian = TranslationOverlayService.medianColor(rightSamples);
                            int rightColor = rightMedian != null ? rightMedian.intValue() : leftColor;
                            // OR-ing with -16777216 (0xFF000000) makes both colours fully opaque;
                            // the sample is marked light when the two luminances average above
                            // 140, and saturated only when both colours are.
                            backgroundSample = new BgSample(leftColor | -16777216, rightColor | -16777216, (TranslationOverlayService.luminance(leftColor) + TranslationOverlayService.luminance(rightColor)) / 2 > 140, TranslationOverlayService.isSaturatedColor(leftColor) && TranslationOverlayService.isSaturatedColor(rightColor), captureTime, generation);
                        }
                        if (backgroundSample != null) {
                            sampledColorsByKey.put(taskWithLayout.key, backgroundSample);
                        }
                    }
                    // The bitmap is recycled only after both maps are built, since every pixel
                    // read above needs it; the posted update carries the maps, not the bitmap.
                    screen.recycle();
                    service.mainHandler.post(new OverlayUpdate(service, playIconLeftByKey, tasks, sampledColorsByKey, captureTime));
                } else if (screen != null) {
                    screen.recycle();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
