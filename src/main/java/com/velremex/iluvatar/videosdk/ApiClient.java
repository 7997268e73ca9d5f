package com.velremex.iluvatar.videosdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velremex.iluvatar.videosdk.exception.VideoSdkException;
import com.velremex.iluvatar.videosdk.model.RequestPayload;
import com.velremex.iluvatar.videosdk.model.VideoGenerationResponse;
import com.velremex.iluvatar.videosdk.model.VideoStatusResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An SDK for the Iluvatar video generation service.
 *
 * <p>This client handles all aspects of video generation, from submitting a job
 * to polling for its completion and downloading the final video asset.
 *
 * <p>It is immutable and thread-safe. Instantiate it once per application
 * and reuse the instance for all video generation tasks.
 */
public final class ApiClient {

    /**
     * Media type for every JSON body this client sends; replies are read as text and parsed with
     * Gson whatever type they declare.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String primaryApiUrl;
    private final String backupApiUrl;
    /**
     * Computed once in the constructor, so credentials are fixed after build; every request,
     * including the readiness ping, sends this same header.
     */
    private final String basicAuthHeader;
    private final long pollingIntervalMillis;
    private final long timeoutMillis;
    private final OkHttpClient httpClient;
    private final Gson gson;

    private ApiClient(Builder builder) {
        this.primaryApiUrl = builder.primaryApiUrl;
        this.backupApiUrl = builder.backupApiUrl;
        final String credential = builder.username + ":" + builder.password;
        // Example: username "u" and password "p" give "u:p", sent as "Basic dTpw".
        this.basicAuthHeader = "Basic " + Base64.getEncoder().encodeToString(credential.getBytes());
        this.pollingIntervalMillis = builder.pollingIntervalMillis;
        this.timeoutMillis = builder.timeoutMillis;

        // One shared client holds the connection pool; these timeouts apply to each connect, read
        // or write step, not to a whole polling run.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        this.gson = new GsonBuilder().create();
    }

    /**
     * Checks if a given API URL is ready by pinging its /ready endpoint.
     * This method tolerates trailing slashes in the base URL.
     *
     * @param urlToCheck The base URL of the API to check.
     * @return true if the server responds with a 2xx status code, false otherwise.
     */
    private boolean isUrlReady(final String urlToCheck) {
        // An unset backup URL ends here, so with no backup a primary outage fails over to nothing
        // and getActiveUrl throws.
        if (Objects.isNull(urlToCheck) || urlToCheck.isBlank()) {
            return false;
        }

        // Strips any run of trailing slashes, so a base ending in "//" still joins "/ready" with
        // exactly one slash.
        final String baseUrl = urlToCheck.replaceAll("/+$", "");

        // 1. Build the correct URL with the /ready path.
        final HttpUrl readyUrl = HttpUrl.parse(baseUrl + "/ready");
        // HttpUrl.parse returns null for text that is not an http or https URL; that counts as not
        // ready rather than throwing.
        if (Objects.isNull(readyUrl)) {
            return false;
        }

        // 2. Build a lightweight request to the health check URL.
        final Request readyRequest = new Request.Builder()
                .url(readyUrl)
                .header("Authorization", basicAuthHeader)
                .get()
                .build();

        // 3. Create a temporary client with a short timeout for the health check.
        final OkHttpClient checkClient = this.httpClient.newBuilder()
                .callTimeout(5, TimeUnit.SECONDS)
                .build();

        // The derived client shares httpClient's connection pool; its 5-second callTimeout bounds
        // the whole ping, so an unresponsive host costs about 5 seconds per URL checked.
        try (final Response response = checkClient.newCall(readyRequest).execute()) {
            // 4. A "ready" status is a successful response (2xx).
            return response.isSuccessful();
        } catch (IOException e) {
            // Return false on connection errors, timeouts, etc.
            return false;
        }
    }

    /**
     * Determines which API URL to use for the current request.
     * It checks the primary URL first, and if it's not ready, attempts to use the backup.
     *
     * @return The base URL to use for the API call.
     * @throws VideoSdkException if neither primary nor backup URL is available.
     */
    private String getActiveUrl() throws VideoSdkException {
        // Runs before every API call, so each call pays one or two readiness round trips, and
        // calls for one job may reach different servers.
        if (isUrlReady(primaryApiUrl)) {
            // Primary is good, use it.
            return primaryApiUrl;
        }

        // Primary is not ready, log the failover attempt.
        System.err.println("⚠️ Primary API URL is not ready. Attempting failover for this request...");

        // The primary is always checked first, so traffic returns to it as soon as it answers
        // again.
        if (isUrlReady(backupApiUrl)) {
            // Backup is good, use it.
            System.out.println("✅ Backup API URL is ready. Using backup for this request.");
            return backupApiUrl;
        }

        // Both are unavailable, throw an exception.
        throw new VideoSdkException("Neither primary nor backup API URL is ready at this time.");
    }


    /**
     * Submits a video generation request and blocks until the video is ready or fails.
     *
     * @param payload The request payload.
     * @return The unique video_id for the generated video.
     * @throws VideoSdkException    if the request fails or the generation process fails or times out.
     * @throws InterruptedException if the polling thread is interrupted.
     */
    public String generateVideoAndWait(RequestPayload payload) throws VideoSdkException, InterruptedException {
        // Step 1: Start the video generation process.
        final VideoGenerationResponse startResponse = startVideoGeneration(payload);
        final String videoId = startResponse.getVideoId();

        // A 2xx reply without a usable video_id leaves nothing to poll, so fail before entering
        // the loop.
        if (Objects.isNull(videoId) || videoId.isBlank()) {
            throw new VideoSdkException("API did not return a valid video_id to track.");
        }
        System.out.println("Video generation started. Task ID: " + videoId);

        // Step 2: Poll the status endpoint until the job is complete.
        final long startTime = System.currentTimeMillis();
        // The clock starts after the start request; the last status check plus one sleep can
        // overrun timeoutMillis. With the defaults of 5 minutes and 5 s, that is roughly 60
        // checks.
        while (System.currentTimeMillis() - startTime < timeoutMillis) {
            final VideoStatusResponse statusResponse = getVideoStatus(videoId);
            final VideoStatusResponse.Status status = statusResponse.getStatus();

            // PROCESSING is the only status that keeps the loop going; the other three end the
            // call.
            switch (status) {
                case SUCCESS:
                    return videoId;
                case FAILED:
                    throw new VideoSdkException("Video generation failed for ID: " + videoId);
                case NOT_FOUND:
                    throw new VideoSdkException("Video generation task not found for ID: " + videoId);
                case PROCESSING:
                    System.out.println("Status: PROCESSING. Waiting for " + pollingIntervalMillis + "ms...");
                    // The sleep follows a PROCESSING reply, so the first status check is
                    // immediate; an interrupt propagates out of this method.
                    Thread.sleep(pollingIntervalMillis);
                    break;
            }
        }
        // Truncates to whole minutes: a 90 000 ms timeout is reported as 1 minute.
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(timeoutMillis);
        throw new VideoSdkException("Video generation timed out after " + minutes + " minutes.");
    }

    /**
     * Downloads a generated video to a string file path. This is a convenience method.
     *
     * @param videoId      The ID of the video to download.
     * @param pathToSaveTo The local file path where the video should be saved.
     * @throws VideoSdkException if the download or file writing fails.
     */
    public void downloadVideo(final String videoId, final String pathToSaveTo) throws VideoSdkException {
        // A relative path resolves against the JVM working directory.
        downloadVideo(videoId, new File(pathToSaveTo));
    }

    /**
     * Downloads a generated video and writes it to any provided OutputStream.
     *
     * @param videoId      The ID of the video to download.
     * @param outputStream The stream to write the video data to.
     * @throws VideoSdkException if the download or stream writing fails.
     */
    public void downloadVideo(final String videoId, final OutputStream outputStream) throws VideoSdkException {
        // The URL is chosen per download, so it may be a different server from the one that ran
        // the job.
        final String baseUrl = getActiveUrl().replaceAll("/+$", "");
        // requireNonNull turns an unparseable base URL into a NullPointerException, not a
        // VideoSdkException.
        final HttpUrl url = Objects.requireNonNull(HttpUrl.parse(baseUrl)).newBuilder()
                .addPathSegment("download_video")
                .addQueryParameter("video_id", videoId)
                .build();

        // No method is set, so OkHttp sends a GET.
        final Request request = new Request.Builder().url(url).header("Authorization", basicAuthHeader).build();

        // The 30-second readTimeout applies per read, not to the whole transfer, so a slow but
        // steady download is not cut off.
        try (final Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // On a non-2xx status nothing has been written to outputStream.
                throw new VideoSdkException(String.format("Download failed with code %d for id %s", response.code(), videoId));
            }

            // Stream the content directly from the network response to the provided OutputStream.
            // This is memory-efficient and works with network streams, files, or any other byte stream.
            try (final InputStream inputStream = Objects.requireNonNull(response.body()).byteStream()) {
                // 8 KiB chunks keep memory use constant whatever the video size.
                final byte[] buffer = new byte[8192];
                int bytesRead;
                // The caller's stream is written but neither flushed nor closed here; that stays
                // with the caller.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }

        } catch (final IOException e) {
            // This catches both IO errors from the network and from the outputStream.write()
            throw new VideoSdkException("Failed to download or write the video file.", e);
        }
    }

    /**
     * Downloads a generated video to a File object directly.
     *
     * @param videoId    The ID of the video to download.
     * @param targetFile The local File target where the video will be saved.
     * @throws VideoSdkException if the download or file writing fails.
     */
    public void downloadVideo(final String videoId, final File targetFile) throws VideoSdkException {
        // The file is created or truncated before any network call, so a failed download leaves it
        // empty or partial.
        try (final FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
            downloadVideo(videoId, fileOutputStream); // Calls the core streaming method.
        } catch (final IOException e) {
            // A VideoSdkException from the download passes through unchanged; only IOExceptions
            // from opening, writing or closing the file are wrapped here.
            throw new VideoSdkException("Could not open file for writing: " + targetFile.getAbsolutePath(), e);
        }
    }

    /**
     * Submits a request to start a video generation job.
     */
    public VideoGenerationResponse startVideoGeneration(RequestPayload payload) throws VideoSdkException {
        // Trailing slashes are removed so "/gen_video" joins with a single slash.
        final String baseUrl = getActiveUrl().replaceAll("/+$", "");
        final HttpUrl url = HttpUrl.parse(baseUrl + "/gen_video");
        // Gson serializes fields, so the JSON keys are the field names of RequestPayload, Sources
        // and MediaItem; null fields are left out.
        final String jsonPayload = gson.toJson(payload);
        final RequestBody body = RequestBody.create(jsonPayload, JSON);
        final Request request = new Request.Builder().url(url).header("Authorization", basicAuthHeader).post(body).build();
        return sendRequest(request, VideoGenerationResponse.class);
    }

    /**
     * Queries the status of a video generation job.
     */
    public VideoStatusResponse getVideoStatus(String videoId) throws VideoSdkException {
        // The active URL is resolved again on every status poll.
        final String baseUrl = getActiveUrl().replaceAll("/+$", "");
        final HttpUrl url = Objects.requireNonNull(HttpUrl.parse(baseUrl)).newBuilder()
                .addPathSegment("get_status")
                .addQueryParameter("video_id", videoId)
                .build();
        final Request request = new Request.Builder().url(url).header("Authorization", basicAuthHeader).get().build();
        return sendRequest(request, VideoStatusResponse.class);
    }

    /**
     * A generic private method to send a request and parse the JSON response.
     */
    private <T> T sendRequest(Request request, Class<T> responseType) throws VideoSdkException {
        // try-with-resources closes the response on every path, including the error branch.
        try (final Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new VideoSdkException(String.format("API request to %s failed with status %d: %s",
                        request.url(), response.code(), response.body().string()));
            }
            // An empty body parses to null rather than throwing.
            final String responseBody = Objects.requireNonNull(response.body()).string();
            // Unknown JSON keys are ignored and missing ones leave fields null.
            return gson.fromJson(responseBody, responseType);
        } catch (IOException e) {
            throw new VideoSdkException("Failed to send request to the API server.", e);
        }
    }

    // --- Builder for ApiClient ---

    public static class Builder {
        /**
         * Package-private so the ApiClient constructor can read them directly.
         */
        String primaryApiUrl;
        String backupApiUrl;
        String username;
        String password;
        /**
         * Defaults: poll every 5 s and give up after 5 minutes.
         */
        private long pollingIntervalMillis = 5000;
        private long timeoutMillis = TimeUnit.MINUTES.toMillis(5);

        public Builder apiUrl(String url) {
            this.primaryApiUrl = url;
            return this;
        }

        public Builder backupApiUrl(String url) {
            this.backupApiUrl = url;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder pollingInterval(long pollingIntervalMillis) {
            // Zero is rejected too; it would make the poll loop query with no pause.
            if (pollingIntervalMillis <= 0) throw new IllegalArgumentException("Polling interval must be positive.");
            this.pollingIntervalMillis = pollingIntervalMillis;
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            if (timeoutMillis <= 0) throw new IllegalArgumentException("Timeout must be positive.");
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        private String resolveConfig(String explicitValue, String systemPropertyKey, String envVarKey) {
            // Precedence is setter, then system property, then environment variable; an empty
            // string counts as set and stops the search.
            if (Objects.nonNull(explicitValue)) return explicitValue;
            final String propertyValue = System.getProperty(systemPropertyKey);
            if (Objects.nonNull(propertyValue)) return propertyValue;
            return System.getenv(envVarKey);
        }

        /**
         * Resolved values are written back into the builder, so a second build() treats them as
         * explicit.
         */
        public ApiClient build() {

            // Falls back to the default service URL when nothing else is configured.
            final String resolvedApiUrl = resolveConfig(this.primaryApiUrl, "iluvatar.api.url", "ILUVATAR_API_URL");
            // Only the primary URL has a built-in default; the backup stays null when unset.
            this.primaryApiUrl = Objects.isNull(resolvedApiUrl) ? "https://videogen-api.example:9443/videogen" : resolvedApiUrl;
            this.backupApiUrl = resolveConfig(this.backupApiUrl, "iluvatar.backup.api.url", "ILUVATAR_BACKUP_API_URL");
            this.username = resolveConfig(this.username, "iluvatar.username", "ILUVATAR_USERNAME");
            this.password = resolveConfig(this.password, "iluvatar.password", "ILUVATAR_PASSWORD");

            // The URL must be non-blank, but username and password need only be non-null, so empty
            // credentials pass.
            if (Objects.isNull(this.primaryApiUrl) || this.primaryApiUrl.isBlank()) {
                throw new IllegalStateException("Primary API URL could not be resolved.");
            }
            if (Objects.isNull(this.username)) {
                throw new IllegalStateException("Username could not be resolved. Please set it via builder.username(), the 'iluvatar.username' system property, or the 'ILUVATAR_USERNAME' environment variable.");
            }
            if (Objects.isNull(this.password)) {
                throw new IllegalStateException("Password could not be resolved. Please set it via builder.password(), the 'iluvatar.password' system property, or the 'ILUVATAR_PASSWORD' environment variable.");
            }

            return new ApiClient(this);
        }
    }
}
