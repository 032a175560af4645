package com.teldalio.framework.dao.utils;

public interface IdGenerator {
    /**
     * Get next available id.
     */
    String getNextId();
}
