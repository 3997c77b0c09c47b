/*
 * Empty final class for layout resources; declares no members.
 */
package com.britefen.zip;

public final class R$layout {
}
