/*
 * Holds two constant int arrays, of two and of seven entries.
 */
package unnamed;

public abstract class AttrIds2 {
    public static final int[] colorAttrs = {2130903618, 2130903985};
    public static final int[] shapeAttrs = {16842931, 2130903630, 2130903631, 2130903632, 2130903677, 2130903686, 2130903687};
}
