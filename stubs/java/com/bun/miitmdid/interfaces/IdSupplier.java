// Stand-in for the MIIT device-id SDK's IdSupplier: the ids handed to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
