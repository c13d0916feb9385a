/*
 * A closed set of debug input kinds, each object carrying the fixed label text shown for its
 * field.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.debug.model

sealed class DebugInputFieldType(val label: String) {
    object ArticleId : DebugInputFieldType("Zobrazit článek s ID")
    object TagId : DebugInputFieldType("Zobrazit štítek s ID")
    object SectionId : DebugInputFieldType("Zobrazit frontu s ID")
    object FlashNewsId : DebugInputFieldType("Zobrazit TP s ID")
}
