package com.talnenix.aneLibrary;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class the AIR runtime loads for this extension (its extension.xml's initializer).
 */
public class ANEExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // contextType is not read, so every context type gets the same kind of context.
        return new ANEContext();
    }

    @Override
    public void dispose() {
    }
}
