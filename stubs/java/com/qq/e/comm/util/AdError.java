// Stand-in for GDT's ad error (com.qq.e.comm.util.AdError); the app reads nothing from it.
package com.qq.e.comm.util;

public class AdError {
}
