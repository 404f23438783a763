/*
 * Builds navigation frames for a head-up display and delivers them over a Binder to an external
 * gateway service, binding to that service when needed. sendHudFrame chooses or composes a PNG
 * image: a speed-limit badge, a maneuver arrow, or an arrow with lanes. It encodes maneuver,
 * distance, road and extra values as tagged records, frames them with SomeIpCodec and passes them
 * to transactSend. All state lives in static volatile fields shared by every caller: the binder
 * and its connected/binding flags, a cached install check, the last image, and the last result
 * used to throttle logging. A frame is sent only once serviceBinder is set and connected is true;
 * until then each call just starts binding. disconnect sends a closing frame and a second
 * transaction, then unbinds and clears that state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.TreeMap;

public abstract class SomeIpClient {

    public static final Lock2 lock = new Lock2();

    /**
     * Binder of the gateway service, cleared here on DeadObjectException and in disconnect.
     * Callers read it once into a local, so a concurrent clear cannot null it in the middle of a
     * send.
     */
    public static volatile IBinder serviceBinder;
    /**
     * True while a bindService request is pending, so sendHudFrame does not start a second bind.
     * It is reset when binding fails and in disconnect.
     */
    public static volatile boolean binding;
    public static volatile boolean connected;
    /**
     * PNG bytes of the image chosen by the most recent connected sendHudFrame call, or null when
     * that frame carried no image.
     */
    public static volatile byte[] lastHudImage;

    /**
     * Time of the last log line written by sendHudFrame, not of the last send. Together with
     * lastResult it limits logging to about once a minute unless the result changes.
     */
    public static volatile long lastSentAt;

    /**
     * Value before any send. Each new result is compared with it to decide whether to log.
     */
    public static volatile int lastResult = Integer.MIN_VALUE;
    /**
     * Cached answer of isServiceInstalled. It is null until the first check and is then reused for
     * 60 s counted from availabilityCheckedAt.
     */
    public static volatile Boolean serviceAvailable;
    public static volatile long availabilityCheckedAt;
    /**
     * Current ServiceConnection, kept so that a later bind or disconnect can unbind it.
     */
    public static SomeIpConnection connection;
    /**
     * Counter for buildHeartbeat; only its low 8 bits are sent.
     */
    public static int sequence;

    /**
     * Encodes a three-field payload and frames it: tag 2 holds the sequence byte, tag 6 holds 255
     * and tag 16 holds 1. For example, with sequence at 300 the tag 2 value is 300 & 0xff = 44,
     * and sequence becomes 301. disconnect sends this frame before its closing transaction.
     */
    public static byte[] buildHeartbeat() throws IOException {
        int seq = sequence++;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(SomeIpCodec.varintField(2, seq & 0xff));
        stream.write(SomeIpCodec.varintField(6, 255L));
        stream.write(SomeIpCodec.varintField(16, 1L));
        byte[] payload = stream.toByteArray();
        return SomeIpCodec.frame(payload);
    }

    /**
     * Sends a framed payload as Binder transaction 6. After the interface token it writes an int
     * 1, the path, a zero long, the length and the bytes. It returns the int the service replies
     * with, or -2 on any error, including a remote exception rethrown by readException.
     */
    public static int transactSend(IBinder service, long path, byte[] biPayload) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("ts.car.someip.sdk.ISomeIpServerInterface");
            data.writeInt(1);
            data.writeLong(path);
            data.writeLong(0L);
            data.writeInt(biPayload.length);
            data.writeByteArray(biPayload);
            service.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (Throwable tr) {
            // A dead binder fails every later call, so the binder is dropped and connected
            // cleared. A later sendHudFrame call then takes its bind branch once binding is false.
            if (tr instanceof DeadObjectException) {
                serviceBinder = null;
                connected = false;
            }
            tr.getMessage();
            return -2;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Reports whether the gateway package is installed and queries PackageManager at most once per
     * 60 s. For example, a check at t=0 is answered from the cache until t=59999 ms.
     * getPackageInfo throws when the package is absent; that lands in the catch and gives false,
     * which is cached as well.
     */
    public static boolean isServiceInstalled(Context context) {
        long now = System.currentTimeMillis();
        Boolean cached = serviceAvailable;
        if (cached != null && now - availabilityCheckedAt < 60000L) {
            return cached.booleanValue();
        }
        Object checkedResult;
        try {
            checkedResult = context.getPackageManager().getPackageInfo("com.ts.car.someip.service", 0);
        } catch (Throwable tr) {
            checkedResult = new Failure(tr);
        }
        boolean safeOk = !(checkedResult instanceof Failure);
        serviceAvailable = Boolean.valueOf(safeOk);
        availabilityCheckedAt = now;
        return safeOk;
    }

    /**
     * Sends one HUD frame built from nav. If the service is installed but not connected, it starts
     * binding and sends nothing on this call. If the service is not installed, it does nothing.
     * The image is one of three kinds: a speed-limit badge, a maneuver arrow alone, or an arrow
     * and lanes drawn onto one canvas.
     */
    public static void sendHudFrame(Context context, NavSnapshot nav) throws IOException {
        if (isServiceInstalled(context)) {
            IBinder service = serviceBinder;
            if (service != null && connected) {
                List sc = NavPreferences.scales;
                SharedPreferences sp = context.getSharedPreferences("nav", 0);
                boolean lanesEnabled = sp.getBoolean("hud_lanes", true);
                HudLayout layout = NavPreferences.getHudLanesLayout(context);
                boolean yaTurnEnabled = NavPreferences.isHudYandexArrowEnabled(context);
                boolean showSpeedSign = sp.getBoolean("hud_limit_sign", true);
                boolean factoryMap = sp.getBoolean("hud_factory_arrow", true);
                byte[] imageBytes = null;
                int lm = nav.speedLimit;
                // Знак ограничения заменяет картинку, пока манёвр не ближе 300 м.
                if (showSpeedSign && 5 <= lm && lm < 201
                        && (nav.icon == 0 || nav.distanceM < 0 || nav.distanceM > 300)) {
                    // Worked case: limit 60, icon 2 and distance 500 render the 120x120 badge,
                    // while the same values at distance 200 fall through to the maneuver branch.
                    // Limits outside 5..200 never take this branch. A rendering failure leaves
                    // imageBytes null instead of throwing.
                    Object renderResult;
                    try {
                        Bitmap bmp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                        CompatUtils.drawBadge(new Canvas(bmp), lm);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        renderResult = bos.toByteArray();
                        bmp.recycle();
                    } catch (Throwable tr) {
                        renderResult = new Failure(tr);
                    }
                    imageBytes = (byte[]) (renderResult instanceof Failure ? null : renderResult);
                } else {
                    // For an icon source prefixed "screen:", m is the rest of that string and
                    // serves as the key for both the arrow lookup and the lane lookup in NavIcons.
                    String m = StringOps.removePrefix(nav.iconSource, "screen:");
                    boolean isScreen = StringsJVM.startsWith(nav.iconSource, "screen:", false);
                    if (isScreen && yaTurnEnabled) {
                        imageBytes = NavIcons.maneuverIcon.resolve(m);
                    }
                    // Falls back to the cache keyed by turn code. Holding the lock on the icons
                    // object keeps lookup, render and put together, so two threads cannot render
                    // the same code at once. Icon 0 gives no arrow, and a failed render is not
                    // cached, so it is tried again on the next frame.
                    if (imageBytes == null) {
                        YandexTurnIcons icons = YandexTurnIcons.INSTANCE;
                        int turnIcon = nav.icon;
                        synchronized (icons) {
                            if (turnIcon != 0) {
                                imageBytes = (byte[]) YandexTurnIcons.cache.get(turnIcon);
                                if (imageBytes == null) {
                                    Object arrowResult;
                                    try {
                                        arrowResult = YandexTurnIcons.arrowBitmap(turnIcon);
                                    } catch (Throwable tr) {
                                        arrowResult = new Failure(tr);
                                    }
                                    imageBytes = (byte[]) (arrowResult instanceof Failure ? null : arrowResult);
                                    if (imageBytes != null) {
                                        YandexTurnIcons.cache.put(turnIcon, imageBytes);
                                    }
                                }
                            }
                        }
                    }
                    // A lane picture is looked up only for screen sources with lanes enabled. When
                    // lanes are off, the list is replaced by an empty one, so with no lane picture
                    // nothing is composed and the arrow is sent alone.
                    byte[] yaLaneImage = null;
                    if (lanesEnabled && isScreen) {
                        yaLaneImage = NavIcons.laneIcon.resolve(m);
                    }
                    boolean hasLanes = yaLaneImage != null;
                    List lanes;
                    if (lanesEnabled) {
                        lanes = nav.lanes;
                    } else {
                        lanes = EmptyListHolder.INSTANCE;
                    }
                    if (hasLanes || !lanes.isEmpty()) {
                        Object composeResult;
                        try {
                            // The canvas is 240x120 for the BESIDE layout and 120x120 otherwise.
                            // Each layout ordinal fixes an arrow rectangle and a lane rectangle.
                            // Ordinal 0 puts a 120x72 arrow above a 48 px lane strip. Ordinal 1
                            // puts the arrow at the left and the lanes in x 130..240, y 12..108.
                            // Ordinal 2 has no arrow and puts the lanes in y 10..110.
                            Bitmap result = Bitmap.createBitmap(layout == HudLayout.BESIDE ? 240 : 120, 120,
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(result);
                            int ordinal = layout.ordinal();
                            AppEntry geometry;
                            if (ordinal == 0) {
                                geometry = new AppEntry(new Rect(0, 0, 120, 72), new Rect(0, 72, 120, 120));
                            } else if (ordinal == 1) {
                                geometry = new AppEntry(new Rect(0, 0, 120, 120), new Rect(130, 12, 240, 108));
                            } else if (ordinal == 2) {
                                geometry = new AppEntry(null, new Rect(0, 10, 120, 110));
                            } else {
                                throw new NoBranchMatchedException();
                            }
                            Rect arrowRect = (Rect) geometry.iconRect;
                            Rect laneRect = (Rect) geometry.textRect;
                            // fitCenteredRect scales the arrow into its rectangle using the
                            // arrow's own width and height. An image that cannot be decoded is
                            // skipped without error.
                            if (arrowRect != null && imageBytes != null) {
                                Bitmap arrowBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                if (arrowBitmap != null) {
                                    Rect destRect = CompatUtils.fitCenteredRect(arrowBitmap.getWidth(), arrowBitmap.getHeight(), arrowRect);
                                    canvas.drawBitmap(arrowBitmap, null, destRect, null);
                                    arrowBitmap.recycle();
                                }
                            }
                            Bitmap laneBitmap = null;
                            if (yaLaneImage != null) {
                                laneBitmap = BitmapFactory.decodeByteArray(yaLaneImage, 0, yaLaneImage.length);
                            }
                            // Without a lane picture, the lanes are drawn from the list. When the
                            // switch map gives 1, the bitmap is 240 wide and twice the lane
                            // rectangle's height. Otherwise it is 80 px per lane with at least two
                            // slots, so 3 lanes give 240x150 and 1 lane gives 160x150. In both
                            // cases the result is then scaled into laneRect.
                            if (laneBitmap == null) {
                                if (LayoutSwitchMap.$SwitchMap$unnamed$a00[layout.ordinal()] == 1) {
                                    int appHeight = laneRect.height();
                                    laneBitmap = CompatUtils.renderTurnIcons(lanes, 240, appHeight * 2, false);
                                } else {
                                    laneBitmap = CompatUtils.renderTurnIcons(lanes, Math.max(lanes.size(), 2) * 80, 150, true);
                                }
                            }
                            // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the scaling of the
                            // lane bitmap.
                            Paint paint = new Paint(2);
                            Rect appRect = CompatUtils.fitCenteredRect(laneBitmap.getWidth(), laneBitmap.getHeight(), laneRect);
                            canvas.drawBitmap(laneBitmap, null, appRect, paint);
                            laneBitmap.recycle();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            result.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            composeResult = bos.toByteArray();
                            result.recycle();
                        } catch (Throwable tr) {
                            composeResult = new Failure(tr);
                        }
                        // If composing fails, imageBytes keeps the plain arrow, or null, instead
                        // of losing the frame's image.
                        byte[] composed = (byte[]) (composeResult instanceof Failure ? null : composeResult);
                        if (composed != null) {
                            imageBytes = composed;
                        }
                    }
                }
                lastHudImage = imageBytes;
                int icon = nav.icon;
                int distance = nav.distanceM;
                String road = nav.road;
                int remain = nav.remainDistM;
                int speedLimit = nav.speedLimit;
                TripExtras laneFields = nav.laneFields;
                TripStats extras = nav.extras;
                // Fields are keyed by tag in a TreeMap, and each value is an already encoded
                // record. The payload therefore comes out in ascending tag order whatever the
                // order of the put calls below. Optional fields are left out when their source is
                // null, or for tag 5 when it is not positive.
                TreeMap<Integer, byte[]> fields = new TreeMap<>();
                SomeIpCodec.putVarint(fields, 2, 2L);
                if (extras != null) {
                    Number value = extras.tag3;
                    if (value != null) {
                        SomeIpCodec.putVarint(fields, 3, value.intValue());
                    }
                }
                if (extras != null) {
                    Number value = extras.tag4;
                    if (value != null) {
                        SomeIpCodec.putVarint(fields, 4, value.intValue());
                    }
                }
                if (laneFields != null) {
                    int value = laneFields.tag5;
                    if (value > 0) {
                        SomeIpCodec.putVarint(fields, 5, value);
                    }
                }
                // Tag 6 is 6 when an image follows in tag 8, and 1 otherwise.
                SomeIpCodec.putVarint(fields, 6, imageBytes != null ? 6L : 1L);
                if (laneFields != null) {
                    byte[] value = laneFields.tag7;
                    if (value != null) {
                        SomeIpCodec.putBytes(fields, 7, value);
                    }
                }
                if (imageBytes != null) {
                    SomeIpCodec.putBytes(fields, 8, imageBytes);
                }
                // Distances 0..10 are raised to 11 and negative distances become 0: 5 gives 11, -1
                // gives 0, and 400 stays 400.
                SomeIpCodec.putVarint(fields, 9, distance >= 0 && distance < 11 ? 11 : Math.max(distance, 0));
                // An empty road name is sent as a single space. The text goes through
                // StringOps.truncate with 200 and is encoded with Encodings.DEFAULT, the same
                // charset used for every string field below.
                String roadText = StringOps.truncate(200, road.length() == 0 ? " " : road);
                Charset charset = Encodings.DEFAULT;
                SomeIpCodec.putBytes(fields, 10, roadText.getBytes(charset));
                // The limit is sent only in the same 5..200 range that decides whether the badge
                // is shown.
                if (5 <= speedLimit && speedLimit < 201) {
                    SomeIpCodec.putVarint(fields, 11, speedLimit);
                }
                SomeIpCodec.putVarint(fields, 16, 2L);
                if (extras != null) {
                    Number value = extras.tag17;
                    if (value != null) {
                        SomeIpCodec.putVarint(fields, 17, value.intValue());
                    }
                }
                if (extras != null) {
                    Number value = extras.tag18;
                    if (value != null) {
                        SomeIpCodec.putVarint(fields, 18, value.intValue());
                    }
                }
                if (extras != null) {
                    String value = extras.tag25;
                    if (value != null) {
                        SomeIpCodec.putBytes(fields, 25, value.getBytes(charset));
                    }
                }
                if (extras != null) {
                    String value = extras.tag26;
                    if (value != null) {
                        SomeIpCodec.putBytes(fields, 26, value.getBytes(charset));
                    }
                }
                if (extras != null) {
                    String value = extras.tag27;
                    if (value != null) {
                        SomeIpCodec.putBytes(fields, 27, value.getBytes(charset));
                    }
                }
                // Код стрелки штатного HUD; 99 — без стрелки.
                int factoryArrow;
                // Examples: icons 2 and 6 give 1, 19 gives 8, and 15 gives 99. With the
                // hud_factory_arrow preference off, 99 is always sent.
                if (factoryMap) {
                    if (icon == 0) {
                        factoryArrow = 0;
                    } else if (icon == 19) {
                        factoryArrow = 8;
                    } else {
                        switch (icon) {
                            case 2:
                            case 6:
                                factoryArrow = 1;
                                break;
                            case 3:
                            case 7:
                                factoryArrow = 2;
                                break;
                            case 4:
                                factoryArrow = 3;
                                break;
                            case 5:
                                factoryArrow = 5;
                                break;
                            case 8:
                                factoryArrow = 7;
                                break;
                            case 9:
                                factoryArrow = 11;
                                break;
                            default:
                                factoryArrow = 99;
                                break;
                        }
                    }
                } else {
                    factoryArrow = 99;
                }
                SomeIpCodec.putVarint(fields, 28, factoryArrow);
                if (laneFields != null) {
                    String value = laneFields.tag29;
                    if (value != null) {
                        SomeIpCodec.putBytes(fields, 29, value.getBytes(charset));
                    }
                }
                // Share of the remaining distance already covered, capped at 1. remain 1000 and
                // distance 250 give 1 - 0.25 = 0.75. A negative distance, or a remain of zero or
                // less, gives 0.
                double progress = remain > 0 && distance >= 0
                        ? NumberRanges.coerceAtMost(1.0 - (double) distance / remain, 1.0) : 0.0;
                Integer progressTag = 33;
                long progressBits = Double.doubleToRawLongBits(progress);
                // Поле 33 типа fixed64: ключ 265 = (33 << 3) | 1, затем 8 байт little-endian.
                ByteArrayOutputStream progressStream = new ByteArrayOutputStream();
                SomeIpCodec.writeVarint(progressStream, 265L);
                // Writes the raw IEEE 754 bits lowest byte first. For example, 1.0 (bits
                // 0x3FF0000000000000) becomes 00 00 00 00 00 00 F0 3F.
                for (int shift = 0; shift < 8; shift++) {
                    progressStream.write((int) (progressBits >>> shift * 8 & 0xffL));
                }
                fields.put(progressTag, progressStream.toByteArray());
                ByteArrayOutputStream payloadStream = new ByteArrayOutputStream();
                for (byte[] field : fields.values()) {
                    payloadStream.write(field);
                }
                byte[] frame = SomeIpCodec.frame(payloadStream.toByteArray());
                // disconnect sends its closing frame on this same path constant.
                int result = transactSend(service, 1127042368241665L, frame);
                long now = System.currentTimeMillis();
                // Logs when the gateway's answer changes or when more than 60 s have passed since
                // the last log line. lastResult is updated after every send, so an unchanged
                // result is logged about once a minute.
                if (result != lastResult || now - lastSentAt > 60000L) {
                    lastSentAt = now;
                    Object logger = DebugLog.INSTANCE;
                    int length = frame.length;
                    int turn = nav.icon;
                    // Recomputes the tag 28 mapping without the preference check, so the log shows
                    // the mapped code even when 99 was sent.
                    int arrowCode;
                    if (turn == 0) {
                        arrowCode = 0;
                    } else if (turn == 19) {
                        arrowCode = 8;
                    } else {
                        switch (turn) {
                            case 2:
                            case 6:
                                arrowCode = 1;
                                break;
                            case 3:
                            case 7:
                                arrowCode = 2;
                                break;
                            case 4:
                                arrowCode = 3;
                                break;
                            case 5:
                                arrowCode = 5;
                                break;
                            case 8:
                                arrowCode = 7;
                                break;
                            case 9:
                                arrowCode = 11;
                                break;
                            default:
                                arrowCode = 99;
                                break;
                        }
                    }
                    // Russian label for the log line; codes without a label print an em dash.
                    String turnName;
                    if (turn == 15) {
                        turnName = "финиш";
                    } else if (turn == 19) {
                        turnName = "разворот";
                    } else {
                        switch (turn) {
                            case 2:
                                turnName = "налево";
                                break;
                            case 3:
                                turnName = "направо";
                                break;
                            case 4:
                                turnName = "плавно налево";
                                break;
                            case 5:
                                turnName = "плавно направо";
                                break;
                            case 6:
                                turnName = "резко налево";
                                break;
                            case 7:
                                turnName = "резко направо";
                                break;
                            case 8:
                                turnName = "разворот";
                                break;
                            case 9:
                                turnName = "прямо";
                                break;
                            case 10:
                                turnName = "точка маршрута";
                                break;
                            case 11:
                                turnName = "въезд на кольцо";
                                break;
                            case 12:
                                turnName = "съезд с кольца";
                                break;
                            default:
                                turnName = "\u2014";
                                break;
                        }
                    }
                    DebugLog.write(context,
                            TextBuilders.start("HudSink: кадр ", length, result,
                            " Б, ответ шлюза ", "; стрелка ").append(arrowCode).append(" (").append(turnName)
                            .append("), ").append(nav.distanceM).append(" м, «").append(nav.road)
                            .append("», ограничение ").append(nav.speedLimit).toString());
                }
                lastResult = result;
                return;
            }
            // Not connected: start a bind unless one is pending or a binder is already held. An
            // older connection object is unbound first, so only the newest one stays registered.
            if (!binding && serviceBinder == null) {
                binding = true;
                Context appContext = context.getApplicationContext();
                SomeIpConnection oldConn = connection;
                if (oldConn != null) {
                    try {
                        appContext.unbindService(oldConn);
                    } catch (Throwable tr) {
                    }
                }
                SomeIpConnection conn = new SomeIpConnection(appContext);
                connection = conn;
                // Targets the gateway service by explicit component and action; the type carries
                // this app's package name.
                Intent intent = new Intent("com.ts.car.someip.SomeIpServerService")
                        .setComponent(new ComponentName("com.ts.car.someip.service",
                        "com.ts.car.someip.service.manager.SomeIpServerService"))
                        .setType(appContext.getPackageName());
                boolean started = false;
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE. On false or an exception the state is
                    // rolled back so the next call can try again, and the connection is unbound as
                    // well.
                    started = appContext.bindService(intent, conn, 1);
                } catch (Throwable tr) {
                }
                if (!started) {
                    binding = false;
                    connection = null;
                    try {
                        appContext.unbindService(conn);
                    } catch (Throwable tr) {
                    }
                }
            }
        }
    }

    /**
     * Tears down the link. If connected, it sends the buildHeartbeat frame on the send path and
     * then transaction 5 with a fixed long, ignoring all errors. It then unbinds and clears the
     * binder and both flags in every case, so the next sendHudFrame starts a fresh bind.
     */
    public static void disconnect(Context context) {
        IBinder service = serviceBinder;
        if (service != null && connected) {
            try {
                transactSend(service, 1127042368241665L, buildHeartbeat());
            } catch (Throwable tr) {
            }
            try {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("ts.car.someip.sdk.ISomeIpServerInterface");
                    data.writeLong(3097367205183488L);
                    service.transact(5, data, reply, 0);
                    reply.readException();
                    reply.readInt();
                } catch (Throwable tr) {
                    if (tr instanceof DeadObjectException) {
                        serviceBinder = null;
                        connected = false;
                    }
                    tr.getMessage();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            } catch (Throwable tr) {
            }
        }
        SomeIpConnection conn = connection;
        if (conn != null) {
            try {
                context.getApplicationContext().unbindService(conn);
            } catch (Throwable tr) {
            }
        }
        connection = null;
        serviceBinder = null;
        connected = false;
        binding = false;
    }
}
