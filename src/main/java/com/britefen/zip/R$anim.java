/*
 * Empty final class for animation resources; declares no members.
 */
package com.britefen.zip;

public final class R$anim {
}
