/*
 * Six row-type constants, with no fields or methods of their own.
 */
package com.belvitec.geekibuti.model;

public enum RowTypes {
    ROW_TYPE_1,
    ROW_TYPE_2,
    ROW_TYPE_3,
    ROW_TYPE_4,
    ROW_TYPE_5,
    ROW_TYPE_6
}
