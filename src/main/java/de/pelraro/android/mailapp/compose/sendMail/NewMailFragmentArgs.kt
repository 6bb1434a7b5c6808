/*
 * Carries the arguments for the new-mail compose screen through Navigation: the to, cc and bcc
 * recipients, subject, body and attachments, one header each for reply, forward or draft, and
 * three flags. Secondary constructors and the companion's invoke operators build instances for the
 * reply, forward, draft and prefilled-recipient cases and leave the other fields at their
 * defaults. toBundle and toSavedStateHandle store each field under a key equal to its property
 * name, and fromBundle and fromSavedStateHandle read those same keys back. All four must therefore
 * agree on keys. A missing key reads back as null, or as false for the flags.
 */
package de.pelraro.android.mailapp.compose.sendMail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * All twelve properties default to null or false, so any subset can be passed by name. Because
 * this is a data class holding arrays, the generated equals and hashCode compare to, cc, bcc and
 * attachments by array reference, not by content.
 */
data class NewMailFragmentArgs(
    val to: Array<EmailNamePair>? = null,
    val cc: Array<EmailNamePair>? = null,
    val bcc: Array<EmailNamePair>? = null,
    val subject: String? = null,
    val body: String? = null,
    val attachments: Array<Attachment>? = null,
    val replyHeader: MailHeader? = null,
    val replayAll: Boolean = false,
    val replyFromSend: Boolean = false,
    val forwardHeader: MailHeader? = null,
    val draftHeader: MailHeader? = null,
    val share: Boolean = false
) : NavArgs {
  // The mail list and the mail detail screens name the arguments in their own ways.
  constructor(replyMail: MailHeader?, replyAll: Boolean, replyFromSent: Boolean) :
    this(replyHeader = replyMail, replayAll = replyAll, replyFromSend = replyFromSent)

  /**
   * Sets only the forward header and the attachments. The body stays null, unlike the
   * three-argument overload below, which takes the attachments first and can also prefill the
   * body.
   */
  constructor(forwardMail: MailHeader?, Attachments: Array<Attachment>?) :
    this(attachments = Attachments, forwardHeader = forwardMail)

  /**
   * Parameter order separates this overload from the one above: the attachment array comes first
   * here. Leaving out forwardPrefillText keeps the body null.
   */
  constructor(forwardPrefillAttachment: Array<Attachment>?, forwardHeader: MailHeader?, forwardPrefillText: String? = null) :
    this(body = forwardPrefillText, attachments = forwardPrefillAttachment, forwardHeader = forwardHeader)

  /**
   * Prefills only the to field; passing cc = null repeats its default value.
   */
  constructor(toArgs: Array<EmailNamePair>?) : this(to = toArgs, cc = null)

  /**
   * Recipient and attachment arrays go in with putParcelableArray, so their element types must be
   * Parcelable for this to compile. Strings and booleans are always written, even when they are
   * null or false.
   */
  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("to", this.to)
    result.putParcelableArray("cc", this.cc)
    result.putParcelableArray("bcc", this.bcc)
    result.putString("subject", this.subject)
    result.putString("body", this.body)
    result.putParcelableArray("attachments", this.attachments)
    // MailHeader's serializable kind is tested at run time by reflection. If it is Parcelable it
    // is stored with putParcelable, otherwise if it is Serializable with putSerializable. If it is
    // neither, nothing is written and fromBundle later reads the header as null. The unchecked
    // casts here are why the suppression is needed.
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putParcelable("replyHeader", this.replyHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putSerializable("replyHeader", this.replyHeader as Serializable?)
    }
    result.putBoolean("replayAll", this.replayAll)
    result.putBoolean("replyFromSend", this.replyFromSend)
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putParcelable("forwardHeader", this.forwardHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putSerializable("forwardHeader", this.forwardHeader as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putParcelable("draftHeader", this.draftHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.putSerializable("draftHeader", this.draftHeader as Serializable?)
    }
    result.putBoolean("share", this.share)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  fun toSavedStateHandle(): SavedStateHandle {
    // Builds a handle holding the raw values, with no conversion to a Bundle. The keys match
    // toBundle, so fromSavedStateHandle can read either source's layout.
    val result = SavedStateHandle()
    result.set("to", this.to)
    result.set("cc", this.cc)
    result.set("bcc", this.bcc)
    result.set("subject", this.subject)
    result.set("body", this.body)
    result.set("attachments", this.attachments)
    // Both branches store the same object. The reflective check only decides whether the header is
    // stored at all: when MailHeader is neither Parcelable nor Serializable, the key stays absent.
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("replyHeader", this.replyHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("replyHeader", this.replyHeader as Serializable?)
    }
    result.set("replayAll", this.replayAll)
    result.set("replyFromSend", this.replyFromSend)
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("forwardHeader", this.forwardHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("forwardHeader", this.forwardHeader as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("draftHeader", this.draftHeader as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
      result.set("draftHeader", this.draftHeader as Serializable?)
    }
    result.set("share", this.share)
    return result
  }

  companion object {
    /**
     * Fills the same three reply fields as the reply constructor. Calls that name inReplyTo,
     * replyToAll or askAboutReplySender resolve here.
     */
    operator fun invoke(inReplyTo: MailHeader?, replyToAll: Boolean, askAboutReplySender: Boolean) =
      NewMailFragmentArgs(replyHeader = inReplyTo, replayAll = replyToAll, replyFromSend = askAboutReplySender)

    /**
     * Attachments defaults to null, so a call with a single header argument matches only this
     * overload and yields a draft. No constructor takes a lone MailHeader first.
     */
    operator fun invoke(draftMail: MailHeader?, Attachments: Array<Attachment>? = null) =
      NewMailFragmentArgs(attachments = Attachments, draftHeader = draftMail)

    /**
     * Each field is read only when its key exists. Otherwise it falls back to the same default as
     * the primary constructor. A key stored with a null value reads back as null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewMailFragmentArgs {
      // Custom Parcelable classes can only be unmarshalled with the app's class loader. Without
      // this line, reading EmailNamePair, Attachment or MailHeader could fail.
      bundle.classLoader = NewMailFragmentArgs::class.java.classLoader
      val __to : Array<EmailNamePair>?
      if (bundle.containsKey("to")) {
        // getParcelableArray returns a Parcelable[], not an EmailNamePair[], so the elements are
        // copied into a new array of the right type. For example, two stored entries give a new
        // array of size 2 with each element cast. An element of another class throws
        // ClassCastException.
        __to = bundle.getParcelableArray("to")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __to = null
      }
      val __cc : Array<EmailNamePair>?
      if (bundle.containsKey("cc")) {
        __cc = bundle.getParcelableArray("cc")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __cc = null
      }
      val __bcc : Array<EmailNamePair>?
      if (bundle.containsKey("bcc")) {
        __bcc = bundle.getParcelableArray("bcc")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __bcc = null
      }
      val __subject : String?
      if (bundle.containsKey("subject")) {
        __subject = bundle.getString("subject")
      } else {
        __subject = null
      }
      val __body : String?
      if (bundle.containsKey("body")) {
        __body = bundle.getString("body")
      } else {
        __body = null
      }
      val __attachments : Array<Attachment>?
      if (bundle.containsKey("attachments")) {
        __attachments = bundle.getParcelableArray("attachments")?.let {
          Array(it.size) {
              index -> it[index] as Attachment
          }
        }
      } else {
        __attachments = null
      }
      val __replyHeader : MailHeader?
      if (bundle.containsKey("replyHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          // Bundle.get returns Any?, so the value is cast to MailHeader?. A value of another type
          // under this key throws ClassCastException. The exception below is thrown only when
          // MailHeader implements neither interface.
          __replyHeader = bundle.get("replyHeader") as MailHeader?
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __replyHeader = null
      }
      val __replayAll : Boolean
      // getBoolean already returns false for a missing key. The explicit branch keeps the default
      // visible and equal to the constructor's.
      if (bundle.containsKey("replayAll")) {
        __replayAll = bundle.getBoolean("replayAll")
      } else {
        __replayAll = false
      }
      val __replyFromSend : Boolean
      if (bundle.containsKey("replyFromSend")) {
        __replyFromSend = bundle.getBoolean("replyFromSend")
      } else {
        __replyFromSend = false
      }
      val __forwardHeader : MailHeader?
      if (bundle.containsKey("forwardHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          __forwardHeader = bundle.get("forwardHeader") as MailHeader?
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __forwardHeader = null
      }
      val __draftHeader : MailHeader?
      if (bundle.containsKey("draftHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          __draftHeader = bundle.get("draftHeader") as MailHeader?
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __draftHeader = null
      }
      val __share : Boolean
      if (bundle.containsKey("share")) {
        __share = bundle.getBoolean("share")
      } else {
        __share = false
      }
      // The arguments are positional and follow the primary constructor's property order.
      // Reordering or inserting properties means updating this call and the one in
      // fromSavedStateHandle.
      return NewMailFragmentArgs(__to, __cc, __bcc, __subject, __body, __attachments,
          __replyHeader, __replayAll, __replyFromSend, __forwardHeader, __draftHeader, __share)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewMailFragmentArgs {
      val __to : Array<EmailNamePair>?
      if (savedStateHandle.contains("to")) {
        // Because of erasure, the typed get is not checked against Array<Parcelable>. The
        // element-wise copy is what produces a real Array<EmailNamePair>, and a wrong element
        // throws ClassCastException here.
        __to = savedStateHandle.get<Array<Parcelable>>("to")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __to = null
      }
      val __cc : Array<EmailNamePair>?
      if (savedStateHandle.contains("cc")) {
        __cc = savedStateHandle.get<Array<Parcelable>>("cc")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __cc = null
      }
      val __bcc : Array<EmailNamePair>?
      if (savedStateHandle.contains("bcc")) {
        __bcc = savedStateHandle.get<Array<Parcelable>>("bcc")?.let {
          Array(it.size) {
              index -> it[index] as EmailNamePair
          }
        }
      } else {
        __bcc = null
      }
      val __subject : String?
      if (savedStateHandle.contains("subject")) {
        // The type argument is inferred from __subject's declared type and is unchecked. A
        // non-String value under this key fails later, at first use.
        __subject = savedStateHandle["subject"]
      } else {
        __subject = null
      }
      val __body : String?
      if (savedStateHandle.contains("body")) {
        __body = savedStateHandle["body"]
      } else {
        __body = null
      }
      val __attachments : Array<Attachment>?
      if (savedStateHandle.contains("attachments")) {
        __attachments = savedStateHandle.get<Array<Parcelable>>("attachments")?.let {
          Array(it.size) {
              index -> it[index] as Attachment
          }
        }
      } else {
        __attachments = null
      }
      val __replyHeader : MailHeader?
      if (savedStateHandle.contains("replyHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          // This is an unchecked cast to MailHeader?, like the Bundle path, but without Bundle's
          // typed getter.
          __replyHeader = savedStateHandle["replyHeader"]
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __replyHeader = null
      }
      val __replayAll : Boolean?
      if (savedStateHandle.contains("replayAll")) {
        __replayAll = savedStateHandle["replayAll"]
        // A handle can hold null under a key, but the property is a non-null Boolean. So a key
        // that is present with a null value is rejected here. fromBundle cannot meet this case,
        // because getBoolean returns a primitive.
        if (__replayAll == null) {
          throw IllegalArgumentException("Argument \"replayAll\" of type boolean does not support null values")
        }
      } else {
        __replayAll = false
      }
      val __replyFromSend : Boolean?
      if (savedStateHandle.contains("replyFromSend")) {
        __replyFromSend = savedStateHandle["replyFromSend"]
        // Same null rule as replayAll: a key that is present but null is an error, and an absent
        // key means false.
        if (__replyFromSend == null) {
          throw IllegalArgumentException("Argument \"replyFromSend\" of type boolean does not support null values")
        }
      } else {
        __replyFromSend = false
      }
      val __forwardHeader : MailHeader?
      if (savedStateHandle.contains("forwardHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          __forwardHeader = savedStateHandle["forwardHeader"]
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __forwardHeader = null
      }
      val __draftHeader : MailHeader?
      if (savedStateHandle.contains("draftHeader")) {
        if (Parcelable::class.java.isAssignableFrom(MailHeader::class.java) ||
            Serializable::class.java.isAssignableFrom(MailHeader::class.java)) {
          __draftHeader = savedStateHandle["draftHeader"]
        } else {
          throw UnsupportedOperationException(MailHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __draftHeader = null
      }
      val __share : Boolean?
      if (savedStateHandle.contains("share")) {
        __share = savedStateHandle["share"]
        // A key that is present with a null value throws, just as it does for the other two flags.
        // An absent key gives false, matching the primary constructor's default.
        if (__share == null) {
          throw IllegalArgumentException("Argument \"share\" of type boolean does not support null values")
        }
      } else {
        __share = false
      }
      return NewMailFragmentArgs(__to, __cc, __bcc, __subject, __body, __attachments,
          __replyHeader, __replayAll, __replyFromSend, __forwardHeader, __draftHeader, __share)
    }
  }
}
