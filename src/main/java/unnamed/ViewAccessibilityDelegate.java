/*
 * Accessibility delegate serving four widget types, with kind choosing how target is cast and what
 * is reported: 0 a CheckableImageButton, 1 a button in a MaterialButtonToggleGroup, 2 a ScrollHost
 * with a day selection view, anything else a NavigationMenuItemView. Every node-info branch first
 * lets originalDelegate fill the node, then adds checkable, checked, collection position or hint
 * text. kind and target must match, since each branch casts target without checking.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.fennerex.offline.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int kind;
    public final Object target;

    public ViewAccessibilityDelegate(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Only kind 0 marks the event with the button's checked state; other kinds keep
                // the default event.
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, BoundsProvider boundsUpdateProvider) {
        // Read once here; every branch passes the node to it before changing anything, so the
        // values set afterwards override its defaults.
        View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        switch (this.kind) {
            case 0: {
                AccessibilityNodeInfo info = boundsUpdateProvider.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                info.setCheckable(checkableImageButton.isCheckable());
                info.setChecked(checkableImageButton.isChecked());
                return;
            }
            case 1:
                originalDelegate.onInitializeAccessibilityNodeInfo(view, boundsUpdateProvider.info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                // Stays -1 when the view is not found among the group's children. Example:
                // children A, a TextView, a GONE button, then C; for C only A counts, so C gets
                // column 1.
                int i2 = -1;
                if (view instanceof MaterialButton) {
                    int i3 = 0;
                    int i4 = 0;
                    while (true) {
                        if (i3 >= materialButtonToggleGroup.getChildCount()) {
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(i3) == view) {
                            i2 = i4;
                            break;
                        }
                        // The position counts only earlier MaterialButton children that are not
                        // GONE. Other children do not move it.
                        if ((materialButtonToggleGroup.getChildAt(i3) instanceof MaterialButton) && materialButtonToggleGroup.getChildAt(i3).getVisibility() != View.GONE) {
                            i4++;
                        }
                        i3++;
                    }
                }
                // Reported as row 0 of a one-row layout at the button's column, spanning one cell,
                // not a heading, selected when checked; the cast requires the view to be a
                // MaterialButton.
                boundsUpdateProvider.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, i2, 1, false, ((MaterialButton) view).isChecked()));
                return;
            case 2: {
                AccessibilityNodeInfo info = boundsUpdateProvider.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                ScrollHost materialCalendar = (ScrollHost) this.target;
                // Visibility 0 is VISIBLE: while the day view shows, the hint offers the year
                // selection, otherwise the day selection.
                String string = materialCalendar.daySelectionView.getVisibility() == 0 ? materialCalendar.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_year_selection) : materialCalendar.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_day_selection);
                info.setHintText(string);
                return;
            }
            default: {
                AccessibilityNodeInfo info = boundsUpdateProvider.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                androidx.appcompat.view.menu.MenuItemImpl itemData = ((NavigationMenuItemView) this.target).getItemData();
                // Item data may be null, which reports the item as not checkable.
                info.setCheckable(itemData != null && itemData.isCheckable());
                return;
            }
        }
    }
}
