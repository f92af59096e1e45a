package pro.zensatro.zensatro.repository.interfaces;

import java.io.File;

import rx.Observable;

public interface SupportRepository {

    /**
     * Sends a support request; the attached file may be part of the request body.
     */
    Observable<Void> addSupportRequest(String email, String text, String appVersion, File file);

}
