/*
 * Implements ContactsRepository and adds no members of its own.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.ContactsRepository;

public class DefaultContactsRepository implements ContactsRepository {
}
