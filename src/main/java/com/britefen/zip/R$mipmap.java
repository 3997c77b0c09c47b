/*
 * Empty final class for mipmap resources; declares no members.
 */
package com.britefen.zip;

public final class R$mipmap {
}
