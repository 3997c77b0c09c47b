/*
 * Empty final class for navigation resources; declares no members.
 */
package com.britefen.zip;

public final class R$navigation {
}
