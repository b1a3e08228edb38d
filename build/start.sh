#!/usr/bin/env bash
# The start: builds, then runs the stand-in server and the app under Robolectric (stubs/host), which
# takes commands on standard input. Arguments: [relaunch] (start with the data the last run left)
# [PORT] (the server's port; default: a free one).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Xmx3g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -XX:-BytecodeVerificationLocal -cp "target/test-classes:target/classes:$(cat target/cp.txt)" stubhost.Start "$@"
