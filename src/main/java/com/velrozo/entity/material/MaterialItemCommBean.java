/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.velrozo.entity.material;

public class MaterialItemCommBean {
}
