/*
 * RxJava contract that sends a support request from the fio, email, message and file arguments,
 * reporting only completion or error.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.io.File;

import rx.Observable;

public interface SupportRepository {

    Observable<Void> addSupportRequest(String fio, String email, String message, File file);

}
