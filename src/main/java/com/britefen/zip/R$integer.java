/*
 * Empty final class for integer resources; declares no members.
 */
package com.britefen.zip;

public final class R$integer {
}
