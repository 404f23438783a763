package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A colour attribute's value: a gradient (shader), a state list, or a plain colour.
 */
public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public final int color;

    public ComplexColor(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /** Loads a gradient or colour resource; null when it cannot be read as either. */
    public static ComplexColor load(Resources resources, int id, Resources.Theme theme) {
        ComplexColorCompat parsed = ComplexColorCompat.inflate(resources, id, theme);
        if (parsed == null) {
            return null;
        }
        if (parsed.isGradient()) {
            return new ComplexColor(parsed.getShader(), null, 0);
        }
        ColorStateList states = ResourcesCompat.getColorStateList(resources, id, theme);
        return new ComplexColor(null, states, states != null ? states.getDefaultColor() : parsed.getColor());
    }
}
