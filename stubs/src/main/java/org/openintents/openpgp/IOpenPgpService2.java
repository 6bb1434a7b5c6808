// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
// The keychain app's service interface. No such service exists here, so nothing implements it;
// the app only passes it around.
package org.openintents.openpgp;

public interface IOpenPgpService2 {
}
