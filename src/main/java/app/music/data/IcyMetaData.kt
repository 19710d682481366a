/*
 * Reads ICY stream information from an HTTP audio stream: the station genre and name come from the
 * response headers, and the current title comes from the metadata block the server inserts between
 * audio bytes. Results are cached in the two maps, so the network is used only while the matching
 * map is empty. openConnection requests interleaved metadata and returns an open connection that
 * each reader must disconnect. readMetaData in the companion reads the body up to the first
 * metadata block and parses its key='value' pairs.
 */
package app.music.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern

class IcyMetaData(private val url: URL) {
    private val metaData = HashMap<String, String>()
    /**
     * Holds at most icy-genre and icy-name; if the server sends neither, it stays empty and every
     * getGenre call reconnects.
     */
    val stationInfo = HashMap<String, String>()

    /**
     * This is not a suspending call, so the header request runs on the calling thread; a missing
     * genre header yields an empty string.
     */
    fun getGenre(): String {
        return loadStationInfo()["icy-genre"] ?: ""
    }

    private fun loadStationInfo(): MutableMap<String, String> {
        if (stationInfo.isEmpty()) {
            val connection = openConnection()
            if (connection != null) {
                val headerFields = connection.headerFields
                for ((key, header) in headerFields) {
                    if (key == "icy-genre" || key == "icy-name") {
                        stationInfo[key] = header[0]
                    }
                }
                connection.disconnect()
            }
        }
        return stationInfo
    }

    suspend fun getStreamTitle(): String {
        // Once the map is filled, the cached title is returned without reconnecting, even after
        // the stream has moved on to another track.
        if (metaData.isEmpty()) {
            withContext(Dispatchers.IO) {
                try {
                    // I/O errors are printed and swallowed, leaving metaData unchanged, so the
                    // result falls back to "Unknown".
                    readMetaData(this@IcyMetaData)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return metaData["StreamTitle"] ?: "Unknown"
    }

    /**
     * Returns an opened connection of a web stream.
     * Caller's responsibility to disconnect.
     * @return an HTTP url connection
     */
    private fun openConnection(): HttpURLConnection? {
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        // Asks the server to interleave metadata blocks with the audio and to announce their
        // spacing in icy-metaint.
        connection.setRequestProperty("Icy-MetaData", "1")
        connection.setRequestProperty("Connection", "close")
        connection.setRequestProperty("Accept", null)

        val responseCode: Int
        try {
            connection.connect()
            responseCode = connection.responseCode
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        if (responseCode != 200) {
            connection.disconnect()
            return null
        }
        return connection
    }

    companion object {
        private fun readMetaData(icyMetaData: IcyMetaData) {
            val connection = icyMetaData.openConnection()
            if (connection != null) {
                val headerFields: MutableMap<String?, MutableList<String?>?> = connection.getHeaderFields()
                val input = connection.getInputStream()

                try {
                    // Without an icy-metaint header field, read the raw header block from the stream itself
                    val metaDataOffset = if (!headerFields.containsKey("icy-metaint")) {
                        var buffer = StringBuilder()

                        while (true) {
                            val byte = input.read()
                            val char = byte.toChar()

                            if (byte == -1) {
                                break
                            }

                            buffer.append(char)

                            // Stops at the blank line (CRLF CRLF) that ends an HTTP header block,
                            // or at the end of the stream.
                            if (buffer.length > 5 && buffer.substring(buffer.length - 4, buffer.length) == "\r\n\r\n") {
                                break
                            }
                        }

                        val httpHeaderString = buffer.toString()
                        val infoPattern: Pattern = Pattern.compile("\\r\\n(icy-metaint):\\s*(.*)\\r\\n")
                        val infoPatternMatcher: Matcher = infoPattern.matcher(httpHeaderString)
                        val metaint = if (infoPatternMatcher.find()) {
                            infoPatternMatcher.group(2)
                        } else {
                            null
                        }

                        // A missing value gives 0, which means no metadata is read; a non-numeric
                        // value throws NumberFormatException, which getStreamTitle does not catch.
                        metaint?.toInt() ?: 0
                    } else {
                        val headerValue = headerFields["icy-metaint"]
                        headerValue?.get(0)?.toInt() ?: 0
                    }

                    if (metaDataOffset != 0) {
                        var count = 0
                        // Equals 255 × 16, the largest length that one length byte can express; it
                        // is replaced once that byte is read.
                        var metaDataLength = 4080

                        val stringBuilder = StringBuilder()

                        while (true) {
                            val byte = input.read()

                            if (byte == -1) {
                                break
                            }

                            count++

                            // The byte after the audio block holds the metadata length in 16-byte units
                            if (count == metaDataOffset + 1) {
                                // With a metaint of 16000, bytes 1–16000 are audio and byte 16001
                                // is the length; a value of 3 gives 48 metadata bytes starting at
                                // count 16002.
                                metaDataLength = byte * 16
                            }

                            if (count > metaDataOffset + 1 && count <= (metaDataOffset + 1 + metaDataLength)) {
                                if (byte != 0) {
                                    stringBuilder.append(byte.toChar())
                                }
                            }

                            if (count > metaDataOffset + metaDataLength) {
                                break
                            }
                        }

                        val metaString = stringBuilder.toString()
                        val newMetaData = HashMap<String, String>()
                        // For StreamTitle='A - B';StreamUrl=''; the split yields two matching
                        // pieces and an empty one, which is ignored; a value that holds an
                        // apostrophe or semicolon does not match and is dropped.
                        val keyValuePairs = metaString.split(";")
                        val keyValuePattern: Pattern = Pattern.compile("^([a-zA-Z]+)='([^']*)'$")

                        for (item in keyValuePairs) {
                            val matcher: Matcher = keyValuePattern.matcher(item)
                            if (matcher.find()) {
                                val key = matcher.group(1) as String
                                val value = matcher.group(2) as String
                                newMetaData[key] = value
                            }
                        }
                        // The cache is replaced only after parsing, so a block without valid pairs
                        // leaves it empty and the next getStreamTitle reads again.
                        icyMetaData.metaData.clear()
                        icyMetaData.metaData.putAll(newMetaData)
                    }
                } finally {
                    input.close()
                    connection.disconnect()
                }
            }
        }
    }
}
