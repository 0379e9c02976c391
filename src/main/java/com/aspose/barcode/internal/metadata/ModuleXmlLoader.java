/*
 * Reads assembly metadata from XML resources. It reports "module.xml" as its resource suffix and,
 * for each URL it is given, parses the document with DOM and returns the set that
 * MetadataXmlParser.parseAssemblies builds from the root element.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadatamodel.Assembly;

import java.net.URL;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public final class ModuleXmlLoader extends AssemblyResourceLoader {

    @Override
    protected final String getResourceSuffix() {
        return "module.xml";
    }

    @Override
    protected final Set<Assembly> readAssemblies(URL url) throws Exception {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or external DTDs
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        // Parse and I/O failures propagate to the caller, as the method declares throws Exception.
        Element document = documentBuilder.parse(url.openStream()).getDocumentElement();
        return MetadataXmlParser.parseAssemblies(document);
    }
}
