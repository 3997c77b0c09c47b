/*
 * Empty final class for drawable resources; declares no members.
 */
package com.britefen.zip;

public final class R$drawable {
}
