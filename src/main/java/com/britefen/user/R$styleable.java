/*
 * Holds seven fixed attribute resource ids in one int array.
 */
package com.britefen.user;

public final class R$styleable {
    public static final int[] attrIds = new int[]{2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709};
}
