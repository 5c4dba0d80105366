/*
 * Builds a slide id element; for example, index 1 gives id 256 and rId3.
 */
package com.melritro.module.aippt

object SlideIdXmlFormatter : (Int) -> String {
    override fun invoke(index: Int): String {
        return "<p:sldId id=\"${index + 255}\" r:id=\"rId${index + 2}\"/>"
    }
}
