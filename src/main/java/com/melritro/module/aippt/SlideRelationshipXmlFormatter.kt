/*
 * Builds a slide relationship entry whose rId uses index + 2, like SlideIdXmlFormatter. For
 * example, index 1 pairs rId3 with slide1.xml.
 */
package com.melritro.module.aippt

object SlideRelationshipXmlFormatter : (Int) -> String {
    override fun invoke(index: Int): String {
        val relId = index + 2
        return "<Relationship Id=\"rId${relId}\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide\" Target=\"slides/slide${index}.xml\"/>"
    }
}
