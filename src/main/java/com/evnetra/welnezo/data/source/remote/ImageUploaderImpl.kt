package com.evnetra.welnezo.data.source.remote

/**
 * The uploader the application component creates: PUTs a file to the presigned URL the server
 * handed out (GetPresignedUrl), through [RetrofitApiServiceImpl]'s Retrofit with the app headers.
 */
class ImageUploaderImpl(networkClient: NetworkClient) : RetrofitApiServiceImpl(networkClient)
