/*
 * Empty final class for color resources; declares no members.
 */
package com.britefen.zip;

public final class R$color {
}
