package com.taltara.YKTCProject.util;

import java.util.LinkedList;

/**
 * Thread-safe FIFO of audio chunks.
 */
public class CustomBuffer {
    private final LinkedList<CustomBufferData> list = new LinkedList<>();

    public synchronized boolean addData(CustomBufferData data) {
        return list.add(data);
    }

    /**
     * The oldest chunk, or null when empty.
     */
    public synchronized CustomBufferData RemoveData() {
        return list.isEmpty() ? null : list.removeFirst();
    }

    public synchronized void ClearAll() {
        list.clear();
    }
}
