/*
 * Holds the loaded assembly models in static state, chosen by a SourceKind value when the class
 * initializes. The static initializer picks EMPTY, so models starts as a zero-length array. XML
 * would load through ModuleXmlLoader, while RUNTIME and any unlisted value throw
 * NotImplementedException.
 */
package com.aspose.barcode.internal.modelsupport;

import com.aspose.barcode.internal.metadata.ModuleXmlLoader;
import com.aspose.barcode.internal.metadatamodel.Assembly;
import com.aspose.barcode.internal.runtime.NotImplementedException;

public class ModelRegistry {
    private static int stage;
    private static Assembly[] models;

    static {
        initStage(SourceKind.EMPTY);
    }

    private static void initStage(int kind) {
        switch (kind) {
            case SourceKind.EMPTY:
                initEmpty();
                break;
            case SourceKind.XML:
                initFromSource();
                break;
            case SourceKind.RUNTIME:
                failInit();
                break;
            default:
                throw new NotImplementedException();
        }
    }

    private static void initEmpty() {
        models = new Assembly[0];
    }

    // Runtime-sourced models are not supported.
    private static void failInit() {
        throw new com.aspose.barcode.internal.runtime.NotImplementedException();
    }

    private static void initFromSource() {
        ModuleXmlLoader moduleXml = new ModuleXmlLoader();
        models = moduleXml.loadAssemblies();
    }
}
