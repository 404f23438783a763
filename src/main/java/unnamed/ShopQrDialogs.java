/*
 * Shows a dialog with a large QR code for a shop link, the link's display text and a
 * caller-supplied caption. An Open button is added only when another app can handle the link;
 * otherwise the dialog offers just Close.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerex.offline.R;

/**
 * Диалоги с QR-кодами ссылок магазина.
 */
public abstract class ShopQrDialogs {

    /**
     * Each link item bundles a title, a URL, a QR drawable resource and a shorter display form of
     * the link, and is passed to showQrDialog.
     */
    public static final LinkItem partsShop = new LinkItem(
            "Магазин запчастей", "https://parts-store.example/shop", R.drawable.qr_shop, "parts-store.example/shop");
    public static final LinkItem oilsShop = new LinkItem(
            "Масла и жидкости",
            "https://parts-store.example/shop/c/%D0%9C%D0%B0%D1%81%D0%BB%D0%B0%20%D0%B8%20%D0%B6%D0%B8%D0%B4%D0%BA%D0%BE%D1%81%D1%82%D0%B8",
            R.drawable.qr_shop_oils,
            "parts-store.example/shop → Масла и жидкости");

    /** Показывает крупный QR-код ссылки, её адрес и подпись. */
    public static void showQrDialog(Activity activity, LinkItem item, String caption) {
        String shown = item.shown;
        // Sizes are given in density-independent units and converted to pixels: at density 2.0,
        // cardPad is 20 px and the QR square is 440 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int cardPad = (int) (10.0F * density);
        int qrSize = (int) (220.0F * density);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView codeCard = new ImageView(activity);
        codeCard.setImageResource(item.qrCode);
        codeCard.setBackgroundColor(Color.WHITE);
        codeCard.setPadding(cardPad, cardPad, cardPad, cardPad);
        codeCard.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // масштабирование QR-кода без сглаживания
        Drawable drawable = codeCard.getDrawable();
        if (drawable != null) {
            drawable.setFilterBitmap(false);
        }
        // The content description lets accessibility services read out which link the code points
        // to.
        codeCard.setContentDescription("QR-код: ".concat(shown));
        box.addView(codeCard, new LinearLayout.LayoutParams(qrSize, qrSize));

        TextView shownText = new TextView(activity);
        shownText.setText(shown);
        shownText.setTextSize(20.0F);
        shownText.setTextColor(ContextColors.resolveColor(activity, R.color.byd_text_primary));
        shownText.setGravity(Gravity.CENTER);
        shownText.setPadding(0, (int) (14.0F * density), 0, (int) (4.0F * density));
        box.addView(shownText);

        TextView captionText = new TextView(activity);
        captionText.setText(caption);
        captionText.setTextSize(15.0F);
        captionText.setTextColor(ContextColors.resolveColor(activity, R.color.byd_text_secondary));
        captionText.setGravity(Gravity.CENTER);
        box.addView(captionText);

        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.title = item.title;
        builder.contentView = box;

        // Кнопка «Открыть» есть, только если ссылку откроет другое приложение
        Object canOpen;
        // Parsing the link or resolving a handler may throw. Any Throwable is kept as a Failure,
        // which is then treated as false, so the dialog still appears with just Close.
        try {
            ComponentName handler = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                    .resolveActivity(activity.getPackageManager());
            String packageName;
            // A resolved activity in this app's own package does not count, so the Open button
            // appears only when another app handles the link.
            canOpen = handler != null && (packageName = handler.getPackageName()) != null
                    && !packageName.equals(activity.getPackageName());
        } catch (Throwable e) {
            canOpen = new Failure(e);
        }
        if ((Boolean) (canOpen instanceof Failure ? Boolean.FALSE : canOpen)) {
            GuardTask openAction = new GuardTask(activity, 23, item);
            builder.positiveText = "Открыть на экране";
            builder.positiveAction = openAction;
            // With the Open button present, Close moves to the negative button.
            builder.negativeText = "Закрыть";
        } else {
            builder.setPositiveText("Закрыть");
            // Clearing negativeText leaves the builder with a single Close button.
            builder.negativeText = null;
        }
        builder.show();
    }
}
