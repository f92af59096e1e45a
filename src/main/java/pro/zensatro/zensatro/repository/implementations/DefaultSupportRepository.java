/*
 * Sends a support request carrying the sender's name, email, message and app version, plus
 * language, event id and session, through the support API. When a file is given, it goes along as
 * a multipart "image" part. Both branches emit a single null once the response passes
 * ApiResponse.handleError.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.repository.interfaces.SupportRepository;

import rx.Observable;

public class DefaultSupportRepository implements SupportRepository {
    @Override
    public Observable<Void> addSupportRequest(String fio, String email, String message, File file) {
        final ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withEventId()
                .withSession()
                .build();
        apiMap.put("name", fio);
        apiMap.put("email", email);
        apiMap.put("text", message);
        apiMap.put("appVersion", BuildConfig.VERSION_NAME);


        // With a file, the map of fields is passed alongside a multipart body that holds only the
        // file, under the file's own name.
        if (file != null){
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // The part's media type is always multipart/form-data, whatever the file contains.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            multipartBodyBuilder.addFormDataPart("image", file.getName(), requestFile);

            MultipartBody multipartBody = multipartBodyBuilder.build();

            return ApiFactory.getSupportApi().addSupportRequest(apiMap, multipartBody)
                    .flatMap(ApiResponse::handleError)
                    .flatMap(response -> {
                        return Observable.just(null);
                    });
        } else {
            return ApiFactory.getSupportApi().addSupportRequest(apiMap)
                    .flatMap(ApiResponse::handleError)
                    .flatMap(response -> {
                        return Observable.just(null);
                    });
        }
    }
}
