/*
 * Empty final class for style resources; declares no members.
 */
package com.britefen.zip;

public final class R$style {
}
