/*
 * Fetches one article's detail by ID and keeps the last successful result for getArticle. The
 * listener gets either the article with a null error or a null article with an error; a null
 * response is reported as a RUNTIME error, and a failed call passes on the API's own error.
 */
package cz.valnovia.sport.viewmodel;

import androidx.lifecycle.ViewModel;

import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.utils.OperationListener;

public class ArticleDetailViewModel extends ViewModel {
    private ArticleDetail article;

    public void download(String articleId, OperationListener<ArticleDetail, ApiError> operationListener) {
        ApiCalls.getInstance().getArticleDetail(articleId, article -> {
            if (article != null) {
                this.article = article;
                operationListener.getResult(article, null);
            } else {
                operationListener.getResult(null, new ApiError(ApiErrorType.RUNTIME));
            }
        }, apiError -> operationListener.getResult(null, apiError));
    }

    public ArticleDetail getArticle() {
        return article;
    }
}
