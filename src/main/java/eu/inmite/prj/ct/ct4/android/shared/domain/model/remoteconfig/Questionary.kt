/*
 * Groups the id, URL and display texts of one questionnaire entry.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class Questionary(var id: String, var url: String, var title: String, var message: String, var buttonText: String)
