package de.pelraro.android.mailapp.api;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every JSON answer of the backend. A failed call carries
 * {"error": "<code>", "error_description": "<text>"}; on success error stays null.
 */
public class ApiResponse {
  @SerializedName("error")
  private String error;

  @SerializedName("error_description")
  private String error_description;

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getError_description() {
    return error_description;
  }

  public void setError_description(String error_description) {
    this.error_description = error_description;
  }
}
