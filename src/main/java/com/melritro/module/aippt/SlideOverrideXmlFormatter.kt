/*
 * Builds the content-type override for the part slideN.xml, where N is the given index unchanged.
 */
package com.melritro.module.aippt

object SlideOverrideXmlFormatter : (Int) -> String {
    override fun invoke(index: Int): String {
        return "<Override PartName=\"/ppt/slides/slide${index}.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.slide+xml\"/>"
    }
}
