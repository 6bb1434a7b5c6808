package de.pelraro.android.mailapp.addressbook.model

/**
 * One row of the contact details screen: its kind, an optional label and the shown value.
 */
class ContactData(
    var type: Type,
    var title: String?,
    var data: String?,
    var isPrivate: Boolean = false
) {
    constructor(type: Type, data: String?, isPrivate: Boolean) : this(type, null, data, isPrivate)

    enum class Type {
        mail, mobile, phone, fax, messenger, address, url, date
    }
}
