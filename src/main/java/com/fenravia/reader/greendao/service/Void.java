package com.fenravia.reader.greendao.service;

// Placeholder value emitted by a Single that carries no result.
public final class Void {
}
