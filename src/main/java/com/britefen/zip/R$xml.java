/*
 * Empty final class for XML resources; declares no members.
 */
package com.britefen.zip;

public final class R$xml {
}
