package com.teldalio.framework.dao.utils;

import com.fasterxml.uuid.EthernetAddress;
import com.fasterxml.uuid.Generators;
import com.fasterxml.uuid.impl.TimeBasedGenerator;

public class StrongUuidGenerator implements IdGenerator {
    /**
     * time based generator using the network card address
     */
    protected static TimeBasedGenerator timeBasedGenerator = Generators
            .timeBasedGenerator(EthernetAddress.fromInterface());

    /**
     * Get next available id.
     */
    @Override
    public String getNextId() {
        return timeBasedGenerator.generate().toString();
    }
}
