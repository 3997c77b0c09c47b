/*
 * Empty final class for id resources; declares no members.
 */
package com.britefen.zip;

public final class R$id {
}
