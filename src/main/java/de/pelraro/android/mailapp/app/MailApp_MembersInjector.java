/*
 * Fills the seven repository fields of a MailApp. The constructor, or create, keeps one Provider
 * per repository. injectMembers then asks each provider for a value and hands it to the matching
 * static setter, which assigns the field directly. The static setters can also be called on their
 * own to set a single field.
 */
package de.pelraro.android.mailapp.app;

import dagger.MembersInjector;

import de.pelraro.android.mailapp.addressbook.AddressbookRepositoryImpl;
import de.pelraro.android.mailapp.compose.sendMail.ComposeRepository;
import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.mails.folders.MailFolderRepository;
import de.pelraro.android.mailapp.mails.list.MailRepository;
import de.pelraro.android.mailapp.settings.PinRepository;
import de.pelraro.android.mailapp.storage.filelist.StorageRepository;

import javax.inject.Provider;

public final class MailApp_MembersInjector implements MembersInjector<MailApp> {
  /**
   * Seven providers, one per MailApp field, each final and set once by the constructor.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MailFolderRepository> mailFolderRepositoryProvider;

  private final Provider<MailRepository> mailListRepositoryProvider;

  private final Provider<AddressbookRepositoryImpl> addressbookRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<ComposeRepository> composeRepositoryProvider;

  private final Provider<PinRepository> pinRepositoryProvider;

  /**
   * Only stores references. No provider is called until injectMembers runs, so building the
   * injector creates no repositories.
   */
  public MailApp_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailFolderRepository> mailFolderRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<AddressbookRepositoryImpl> addressbookRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<PinRepository> pinRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailFolderRepositoryProvider = mailFolderRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.addressbookRepositoryProvider = addressbookRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.composeRepositoryProvider = composeRepositoryProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the arguments go to the
   * constructor in the same order.
   */
  public static MembersInjector<MailApp> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailFolderRepository> mailFolderRepositoryProvider,
      Provider<MailRepository> mailListRepositoryProvider,
      Provider<AddressbookRepositoryImpl> addressbookRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<PinRepository> pinRepositoryProvider) {
    return new MailApp_MembersInjector(accountRepositoryProvider, mailFolderRepositoryProvider, mailListRepositoryProvider, addressbookRepositoryProvider, storageRepositoryProvider, composeRepositoryProvider, pinRepositoryProvider);
  }

  /**
   * Resolves the providers one by one in this fixed order, account first and pin last. Whether
   * each get() returns a new or a shared object depends on that type's binding, not on this class.
   * A provider that throws leaves all later fields unset.
   */
  @Override
  public void injectMembers(MailApp instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectMailFolderRepository(instance, mailFolderRepositoryProvider.get());
    injectMailListRepository(instance, mailListRepositoryProvider.get());
    injectAddressbookRepository(instance, addressbookRepositoryProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
    injectComposeRepository(instance, composeRepositoryProvider.get());
    injectPinRepository(instance, pinRepositoryProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so MailApp's accountRepository must be
   * a non-private field reachable from this package. The same holds for the six setters below.
   */
  public static void injectAccountRepository(MailApp instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectMailFolderRepository(MailApp instance,
      MailFolderRepository mailFolderRepository) {
    instance.mailFolderRepository = mailFolderRepository;
  }

  public static void injectMailListRepository(MailApp instance, MailRepository mailListRepository) {
    instance.mailListRepository = mailListRepository;
  }

  public static void injectAddressbookRepository(MailApp instance,
      AddressbookRepositoryImpl addressbookRepository) {
    instance.addressbookRepository = addressbookRepository;
  }

  public static void injectStorageRepository(MailApp instance,
      StorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectComposeRepository(MailApp instance,
      ComposeRepository composeRepository) {
    instance.composeRepository = composeRepository;
  }

  public static void injectPinRepository(MailApp instance, PinRepository pinRepository) {
    instance.pinRepository = pinRepository;
  }
}
