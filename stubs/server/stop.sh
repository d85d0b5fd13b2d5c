#!/bin/sh
# Stops the asset server stand-in started by start.sh.
cd "$(dirname "$0")/../.."
pidfile=target/server/pid
[ -f "$pidfile" ] || exit 0
pid=$(cat "$pidfile")
kill "$pid" 2>/dev/null
while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
rm -f "$pidfile"
