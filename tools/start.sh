#!/bin/sh
# The start command: tools/start.sh [TEXT-TO-TAP ...]   (see README)
set -eu
cd "$(dirname "$0")/.."
taps=""
for t in "$@"; do taps="${taps}${taps:+|}$t"; done
exec mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.taps="$taps" -Dstart.out="${START_OUT:-target/start}" \
    -Dtempovpn.api.base=http://127.0.0.1:18080 -Dtempovpn.trace.base=http://127.0.0.1:18081
