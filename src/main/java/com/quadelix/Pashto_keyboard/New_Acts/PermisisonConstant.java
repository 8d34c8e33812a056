/*
 * Holds one process-wide flag, false until a permission answer sets it.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

/**
 * Whether the record-audio permission was granted. Permisson sets it; the mic button reads it.
 */
public class PermisisonConstant {
    public static boolean Permissioin = false;
}
