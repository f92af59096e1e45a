package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Result;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Questionnaires and their surveys; "voted" and "isFinished" are the signed-in user's.
 */
public interface InterviewApi {

    /**
     * "voted" and "isFinished" belong to the signed-in user, so a list kept for one user is wrong
     * for another.
     */
    @GET("getQuestionnaires")
    Observable<ApiResponse<List<Questionnaire>>> getQuestionnaires(@QueryMap ApiMap map);

    /**
     * Answers are fetched per survey, apart from the questionnaire list.
     */
    @GET("getSurveyAnswers")
    Observable<ApiResponse<List<Answer>>> getSurveyAnswers(@QueryMap ApiMap map);

    /**
     * One result per answer (id 0: the custom answers), in percent of the voters.
     */
    @GET("getSurveyResults")
    Observable<ApiResponse<List<Result>>> getSurveyResults(@QueryMap ApiMap map);

    /**
     * surveyId, answerId (0 with customAnswer for an answer of one's own) and, for a survey with
     * multiple answers, further answerIds comma-separated.
     */
    @POST("voteSurvey")
    Observable<ApiResponse<Void>> voteSurvey(@QueryMap ApiMap map);

}
