/*
 * Empty final class for string resources; declares no members.
 */
package com.britefen.zip;

public final class R$string {
}
