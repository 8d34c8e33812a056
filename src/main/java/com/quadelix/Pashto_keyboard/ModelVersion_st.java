/*
 * Two single-bit flags that can be combined with bitwise OR.
 */
package com.quadelix.Pashto_keyboard;

public class ModelVersion_st {
    static final int LOOKUP = 0x1;
    static final int LINEAR_BACKOFF_INTERPOLATION = 0x2;
}
