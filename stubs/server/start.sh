#!/bin/sh
# Starts the asset server stand-in on 127.0.0.1:443 in the background. Makes its key store and a
# hosts file in target/server/ first; the pid goes to target/server/pid.
set -e
cd "$(dirname "$0")/../.."
dir=target/server
pass=changeit
mkdir -p "$dir"
sh stubs/server/stop.sh
if [ ! -f "$dir/keystore.p12" ]; then
    keytool -genkeypair -alias assets -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
        -dname CN=localhost -keystore "$dir/keystore.p12" -storepass "$pass" -keypass "$pass" \
        -ext SAN=dns:app-server.example,dns:assets.example,dns:logo-assets.example,dns:jerseystudio.example,dns:localhost
fi
echo "127.0.0.1 app-server.example assets.example logo-assets.example jerseystudio.example localhost" > "$dir/hosts"
java stubs/server/AssetServer.java 443 stubs/server/files "$dir/keystore.p12" "$pass" > "$dir/server.log" 2>&1 &
echo $! > "$dir/pid"
for i in $(seq 1 60); do
    grep -q "^AssetServer on" "$dir/server.log" && exit 0
    kill -0 "$(cat "$dir/pid")" 2>/dev/null || break
    sleep 0.5
done
cat "$dir/server.log"
exit 1
