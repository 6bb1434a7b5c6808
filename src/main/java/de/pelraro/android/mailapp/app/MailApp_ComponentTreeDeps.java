/*
 * An empty final class that declares no members, state or behaviour.
 */
package de.pelraro.android.mailapp.app;

public final class MailApp_ComponentTreeDeps {
}
